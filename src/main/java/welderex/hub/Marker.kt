package welderex.hub

/**
 * 语义标记接口 — 仅提供类型约束，不含行为
 */
interface Marker
