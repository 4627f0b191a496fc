/*
 * Lets a layout manager ask a grouped adapter for a position's view type, group and child index.
 */
package unnamed;

/** What GroupedGridLayoutManager asks a grouped adapter: the view type and place of a position. */
public interface GroupSpanProvider {
    int getItemType(int position);

    int getGroupIndex(int position);

    int getChildIndex(int groupIndex, int position);
}
