package welderex.hub

// Stateless singleton without members.
object EmptyMarker
