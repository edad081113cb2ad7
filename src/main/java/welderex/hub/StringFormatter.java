package welderex.hub;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class StringFormatter {
  /**
   * Builds a string. Substitutes each placeholder in {@code template} with an argument. These are
   * matched by position. If there are more arguments than placeholders, the unmatched arguments
   * will be appended to the end of the formatted message in square braces. null arguments are
   * converted to the string {@code "null"}.
   *
   * @throws NullPointerException if {@code template} is null
   */
  public static String format(@CheckForNull String template, @CheckForNull Object... args) {
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg == null) {
        arg = "null";
      } else {
        try {
          arg = arg.toString();
        } catch (Exception e) {
          String objectToString =
              StringConcat.concat(
                  arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
          Logger.getLogger("com.google.common.base.Strings")
              .logp(
                  Level.WARNING,
                  "com.google.common.base.Strings",
                  "lenientToString",
                  "Exception during lenientFormat for ".concat(objectToString),
                  e);
          arg = StringConcat.join("<", objectToString, " threw ", e.getClass().getName(), ">");
        }
      }
      args[i] = arg;
    }

    // substitute the arguments into the placeholders
    StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
    int templateStart = 0;
    int i = 0;
    while (i < args.length) {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }
      builder.append(template, templateStart, placeholderStart);
      builder.append(args[i++]);
      templateStart = placeholderStart + 2;
    }
    builder.append(template, templateStart, template.length());

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.length) {
      builder.append(" [");
      builder.append(args[i++]);
      while (i < args.length) {
        builder.append(", ");
        builder.append(args[i++]);
      }
      builder.append(']');
    }

    return builder.toString();
  }
}
