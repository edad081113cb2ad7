package welderex.hub;

import com.welderex.framework.repo.network.pojo.AppHcrRequestData;
import com.welderex.ocr.impl.AppHandwritingRecognizerListerner;
import com.welderex.ocr.widget.AppHandWritingBoardView;

/**
 * When run, hands the recognized characters from hcrData to the board view's recognizer listener.
 */
public final class HcrResultRunnable implements Runnable {

    public final AppHandWritingBoardView boardView;

    public final AppHcrRequestData hcrData;

    public HcrResultRunnable(AppHandWritingBoardView appHandWritingBoardView, AppHcrRequestData appHcrRequestData) {
        this.boardView = appHandWritingBoardView;
        this.hcrData = appHcrRequestData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int defaultMode = AppHandWritingBoardView.DEFAULT_MODE;
        AppHandWritingBoardView this$0 = this.boardView;
        NullChecks.checkParameter(this$0, "this$0");
        AppHcrRequestData hcrData = this.hcrData;
        NullChecks.checkParameter(hcrData, "$hcrData");
        AppHandwritingRecognizerListerner appHandwritingRecognizerListerner = this$0.recognizerListener;
        // With no listener attached the result is dropped and nothing else happens.
        if (appHandwritingRecognizerListerner != null) {
            appHandwritingRecognizerListerner.onHcrResult(hcrData.getChars());
        }
    }
}
