/*
 * A ChartData typed to ContentDataSet that adds nothing beyond the superclass's no-arg
 * constructor.
 */
package welderex.hub;

public final class TypedContentList extends ChartData<ContentDataSet> {

	public TypedContentList() {
		super();
	}
}
