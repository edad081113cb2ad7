/*
 * Iterates a map-backed multimap's keys through its entry iterator. It remembers the last entry so
 * that remove can drop that key's whole value collection and keep the total size in step.
 */
package welderex.hub;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class MultimapKeyIterator implements Iterator
{
   public final MapBackedMultimap multimap;
   public final Iterator entryIterator;
   @CheckForNull
   public Map.Entry currentEntry;

   public MultimapKeyIterator(MapBackedMultimap multimap, Iterator entryIterator)
   {
      this.entryIterator = entryIterator;
      this.multimap = multimap;
   }

   @Override
   public final boolean hasNext()
   {
      return entryIterator.hasNext();
   }

   @Override
   @SuppressWarnings({"rawtypes", "unchecked"})
   public final Object next()
   {
      return (currentEntry = (Map.Entry) entryIterator.next()).getKey();
   }

   @Override
   public final void remove()
   {
      IndexChecks.checkState("no calls to next() since the last call to remove()", currentEntry != null);
      // The size is read before clear, so removing a key with 3 values lowers totalSize by 3.
      Collection collection = (Collection) currentEntry.getValue();
      entryIterator.remove();
      multimap.backingMap.totalSize -= collection.size();
      collection.clear();
      // Resetting the entry makes a second remove without a next fail the state check.
      currentEntry = null;
   }
}
