/*
 * Enum of three retention levels; ordinals run SOURCE 0, BINARY 1, RUNTIME 2.
 */
package welderex.hub

enum class RetentionLevel {

  SOURCE,

  BINARY,

  RUNTIME
}
