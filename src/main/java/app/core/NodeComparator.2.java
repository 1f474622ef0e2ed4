// The first commit's text of this class, kept out of the build: the parts that no built code runs yet (kinds of
// other issues, or merged library code nothing creates). An issue moves the parts it joins into the class.
package app.core;

import ai.renratia.datingcopilot.AppAccessibilityService;

import android.graphics.Rect;

import com.google.common.collect.d0_2;
import com.google.common.collect.j1_2;

import priorities.PriorityItem;

import ranking.ScoredOption;

import runtime.ParamsKt;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import support.Keyed;
import support.KeyedEntry;

/**
 * One comparator class for many orderings; the kind passed to the constructor picks which branch
 * of compare runs.
 */
public final class NodeComparator implements Comparator
{
	/**
	 * Each branch casts both arguments to the type its kind expects. Pairing a kind with the wrong
	 * objects throws ClassCastException.
	 */
	@Override
	public final int compare(final Object arg0, final Object arg1)
	{
		final Object a_obj = arg0;
		final Object b_obj = arg1;
		switch (this.kind) {
			// Orders text nodes by top edge and then by left edge, which reads the screen from top
			// to bottom and left to right.
			case 1:
				{
				final TextNode node = (TextNode) a_obj;
				final TextNode otherNode = (TextNode) b_obj;
				final NodeComparator sorter = AppAccessibilityService.leftSorter;
				final int top = node.bounds.top;
				final Rect otherBounds = otherNode.bounds;
				// For example, two nodes with top 100 fall through to their left edges, and left
				// 20 sorts before left 40.
				final int byTop = ParamsKt.compare(top, otherBounds.top);
				return byTop == 0 ? ParamsKt.compare(node.bounds.left, otherBounds.left) : byTop;
			}
			case 3:
				{
				final NodeList nodeList = (NodeList) a_obj;
				final NodeList otherNodeList = (NodeList) b_obj;
				final NodeComparator sorter = AppAccessibilityService.leftSorter;
				// Groups lower on the screen (larger minBoundsTop) come first, so a sorted list
				// runs from the bottom of the screen upward.
				final int byTop = ParamsKt.compare(nodeList.minBoundsTop, otherNodeList.minBoundsTop);
				// Descending by minBoundsTop
				if (byTop < 0) {
					return 1;
				}
				// byTop is zero here, so equal tops tie.
				if (byTop <= 0) {
					return 0;
				}
				return -1;
			}
			// A shorter array always sorts first; bytes are compared only when both lengths match,
			// as signed values.
			case 4:
				{
				final byte[] bytes = (byte[]) a_obj;
				final byte[] otherBytes = (byte[]) b_obj;
				if (bytes.length == otherBytes.length) {
					for (int index = 0; index < bytes.length; index++) {
						final byte left = bytes[index];
						final byte right = otherBytes[index];
						if (left != right) {
							// Each byte is in -128 to 127, so the difference stays within -255 to
							// 255 and cannot overflow.
							return left - right;
						}
					}
					return 0;
				}
				// Both lengths are non-negative, so this difference cannot overflow. For example,
				// lengths 3 and 5 give -2, and the 3-byte array sorts first.
				return bytes.length - otherBytes.length;
			}
			// Higher priority sorts first because the second item's priority is subtracted from
			// the first's.
			case 5:
				{
				final PriorityItem item = (PriorityItem) a_obj;
				// For example, priorities 3 and 7 give 4, so the item with priority 7 sorts first.
				return ((PriorityItem) b_obj).priority - item.priority;
			}
			case 6:
				{
				// Each list is ranked by its largest entry, so both lists must be non-empty.
				final List list = (List) a_obj;
				final List otherList = (List) b_obj;
				// Collections.max without a comparator needs the entries to be mutually
				// Comparable, or it throws ClassCastException.
				return ((selection.ScoredEntry) Collections.max(list)).compareWith((selection.ScoredEntry) Collections.max(otherList));
			}
			case 7:
				{
				// Both lists must be non-empty, because Collections.max throws
				// NoSuchElementException on an empty list.
				final List list = (List) a_obj;
				final List otherList = (List) b_obj;
				// Orders lists by their best candidate by score, then by list size, then by their
				// best candidate by rank.
				final selection.Candidate best = (selection.Candidate) Collections.max(list, new NodeComparator(11));
				final selection.Candidate otherBest = (selection.Candidate) Collections.max(otherList, new NodeComparator(12));
				return d0_2.f(new NodeComparator(13).compare(best, otherBest)).a(list.size(), otherList.size()).b((selection.Candidate) Collections.max(list, new NodeComparator(14)), (selection.Candidate) Collections.max(otherList, new NodeComparator(15)), new NodeComparator(16)).e();
			}
			case 8:
				{
				final List list = (List) a_obj;
				final List otherList = (List) b_obj;
				// Only the first element of each list is compared; an empty list throws.
				return ((selection.OrderedEntry) list.get(0)).compareWith((selection.OrderedEntry) otherList.get(0));
			}
			case 9:
				{
				final Integer value = (Integer) a_obj;
				final Integer otherValue = (Integer) b_obj;
				final j1_2 ordering = selection.SelectionRules.ordering;
				// -1 sorts before every other value
				if (value.intValue() == -1) {
					if (otherValue.intValue() == -1) {
						return 0;
					}
					return -1;
				}
				// For example, -1 sorts before 3, and 3 sorts before 5.
				if (otherValue.intValue() == -1) {
					return 1;
				}
				// Once -1 is handled, the values are compared by subtraction.
				return value.intValue() - otherValue.intValue();
			}
			case 10:
				{
				final Integer value = (Integer) a_obj;
				final Integer otherValue = (Integer) b_obj;
				final j1_2 ordering = selection.SelectionRules.ordering;
				// Treats all values as equal, so a stable sort keeps the input order.
				return 0;
			}
			// Kinds 11, 12 and 13 give the same order, as do 14, 15 and 16.
			case 11:
				return selection.Candidate.compareByScore((selection.Candidate) a_obj, (selection.Candidate) b_obj);
			case 12:
				return selection.Candidate.compareByScore((selection.Candidate) a_obj, (selection.Candidate) b_obj);
			case 13:
				return selection.Candidate.compareByScore((selection.Candidate) a_obj, (selection.Candidate) b_obj);
			case 14:
				return selection.Candidate.compareByRank((selection.Candidate) a_obj, (selection.Candidate) b_obj);
			case 15:
				return selection.Candidate.compareByRank((selection.Candidate) a_obj, (selection.Candidate) b_obj);
			case 16:
				return selection.Candidate.compareByRank((selection.Candidate) a_obj, (selection.Candidate) b_obj);
			case 17:
				{
				final scoring.IndexedScore entry = (scoring.IndexedScore) a_obj;
				final scoring.IndexedScore otherEntry = (scoring.IndexedScore) b_obj;
				// This is ascending by index. For example, indexes 2 and 5 give -3, so index 2
				// comes first.
				return entry.index - otherEntry.index;
			}
			case 18:
				{
				final scoring.IndexedScore entry = (scoring.IndexedScore) a_obj;
				final scoring.IndexedScore otherEntry = (scoring.IndexedScore) b_obj;
				// Float.compare puts NaN after every other value and -0.0 before 0.0, so the order
				// stays consistent even for those values.
				return Float.compare(entry.score, otherEntry.score);
			}
			case 20:
				{
				final weighting.WeightedItem item = (weighting.WeightedItem) a_obj;
				// The arguments are swapped, so heavier weights sort first.
				return Integer.compare(((weighting.WeightedItem) b_obj).weight, item.weight);
			}
			case 21:
				{
				final timeline.PositionedItem item = (timeline.PositionedItem) a_obj;
				final timeline.PositionedItem otherItem = (timeline.PositionedItem) b_obj;
				// Ascending by the entry's position.
				return Integer.compare(item.entry.position, otherItem.entry.position);
			}
			case 22:
				{
				final timeline.TimedItem item = (timeline.TimedItem) a_obj;
				final timeline.TimedItem otherItem = (timeline.TimedItem) b_obj;
				// Earlier timestamps come first. Long.compare avoids the overflow that subtracting
				// two longs could cause.
				return Long.compare(item.timestamp, otherItem.timestamp);
			}
			case 23:
				{
				final ScoredOption option = (ScoredOption) a_obj;
				final ScoredOption otherOption = (ScoredOption) b_obj;
				{
					{
						// Higher rank sorts first; ties are broken by primaryKey and then by
						// secondaryKey, both ascending.
						final int compare = Integer.compare(otherOption.rank, option.rank);
						if (compare == 0) {
							final int compare2 = option.primaryKey.compareTo(otherOption.primaryKey);
							if (compare2 == 0) {
								return option.secondaryKey.compareTo(otherOption.secondaryKey);
							}
							return compare2;
						}
						return compare;
					}
				}
			}
			case 24:
				{
				final ScoredOption option = (ScoredOption) a_obj;
				final ScoredOption otherOption = (ScoredOption) b_obj;
				{
					{
						// Higher score sorts first; ties are broken by primaryKey and then by
						// secondaryKey, both descending.
						final int compare3 = Integer.compare(otherOption.score, option.score);
						if (compare3 == 0) {
							final int compare4 = otherOption.primaryKey.compareTo(option.primaryKey);
							if (compare4 == 0) {
								return otherOption.secondaryKey.compareTo(option.secondaryKey);
							}
							return compare4;
						}
						return compare3;
					}
				}
			}
			case 25:
				{
				final events.SortableEvent event = (events.SortableEvent) a_obj;
				final events.SortableEvent otherEvent = (events.SortableEvent) b_obj;
				final AtomicBoolean enabled = sorting.EventSorter.enabled;
				int result = 0;
				// When the guard disables EventSorter, or the comparison throws, the pair compares
				// as equal instead of failing the sort.
				if (!safety.CrashGuard.isDisabled(sorting.EventSorter.class)) {
					try {
						ParamsKt.checkNotNullExpressionValue(otherEvent, "o2");
						result = event.compareWith(otherEvent);
					} catch (Throwable error) {
						safety.CrashGuard.handle(sorting.EventSorter.class, error);
					}
				}
				return result;
			}
			case 26:
				{
				final events.SortableEvent event = (events.SortableEvent) a_obj;
				final events.SortableEvent otherEvent = (events.SortableEvent) b_obj;
				ParamsKt.checkNotNullExpressionValue(otherEvent, "o2");
				// This is the same comparison as kind 25 but without the guard, so any throwable
				// escapes into the sort.
				return event.compareWith(otherEvent);
			}
			case 27:
				{
				final records.TimedRecord record = (records.TimedRecord) a_obj;
				final records.TimedRecord otherRecord = (records.TimedRecord) b_obj;
				ParamsKt.checkNotNullExpressionValue(otherRecord, "o2");
				{
					{
						// Records with a null timestamp sort first and later timestamps come
						// earlier; two null timestamps give -1 either way round.
						final Long timestamp = record.timestamp;
						if (timestamp != null) {
							final long j = timestamp;
							final Long otherTimestamp = otherRecord.timestamp;
							if (otherTimestamp != null) {
								final long j2 = otherTimestamp;
								if (j2 < j) {
									return -1;
								}
								if (j2 == j) {
									return 0;
								}
								return 1;
							}
							return 1;
						}
						return -1;
					}
				}
			}
			case 28:
				{
				// File.lastModified returns 0 for a missing or unreadable file, so such files sort
				// last.
				final File file = (File) a_obj;
				final File file2 = (File) b_obj;
				// Most recently modified files come first.
				return Long.compare(file2.lastModified(), file.lastModified());
			}
			// Kinds 2 and 19, and any other number without a case, land here. An object that is
			// Keyed but not a KeyedEntry still fails the second cast.
			default:
				{
				// Any kind not listed above orders by key, so both objects must be KeyedEntry.
				final KeyedEntry entry = (KeyedEntry) ((Keyed) a_obj);
				final KeyedEntry otherEntry = (KeyedEntry) ((Keyed) b_obj);
				return entry.key.compareTo(otherEntry.key);
			}
		}
	}
	/**
	 * Set once in the constructor, so an instance always runs the same branch.
	 */
	public final int kind;
	public NodeComparator(final int p_kind) {
		kind = p_kind;
	}
}
