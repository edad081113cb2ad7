/*
 * Narrows a wrapped filter so a point set passes only when the inner filter accepts it and its id
 * is in the held collection, which must be an IdSetHolder.
 */
package welderex.hub;

public final class ContainsFilter extends FilterDecorator {
    public final IdCollection filterSource;

    public ContainsFilter(IdCollection idCollection, Filter filter) {
        super(filter);
        this.filterSource = idCollection;
    }

    @Override
    public final boolean accept(ResultPointSet resultPointSet) {
        int id = resultPointSet.id;
        boolean contains = ((IdSetHolder) this.filterSource).ids.contains(id);
        return super.accept(resultPointSet) && contains;
    }
}
