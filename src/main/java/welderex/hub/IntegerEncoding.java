/*
 * Lists three integer encoding choices: DEFAULT, SIGNED and FIXED.
 */
package welderex.hub;

public enum IntegerEncoding
{
   DEFAULT,

   SIGNED,

   FIXED
}
