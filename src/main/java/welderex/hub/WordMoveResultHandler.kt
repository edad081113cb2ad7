package welderex.hub

/** 移动页（单词）移动/复制结果：同 MoveResultHandler2（含平板分支） */
internal typealias WordMoveResultHandler = MoveResultHandler2
