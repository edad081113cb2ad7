/*
 * Defers building a value until get is called, at which point the stored format string and
 * argument array are passed together to Validate.b and its result is returned.
 */
package welderex.hub;

import java.util.function.Supplier;

import org.apache.commons.lang3.Validate;

public final class FormattedSupplier implements Supplier {

    public final String format;
    public final Object[] args;

    public FormattedSupplier(final String format, final Object[] args) {
        this.format = format;
        this.args = args;
    }

    @Override
    public final Object get() {
        return Validate.b(format, args);
    }
}
