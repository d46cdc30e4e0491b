/*
 * Holds one Comparator whose ordering is picked by the integer given at construction and covers
 * many unrelated element kinds: views by elevation, files by name, map entries by integer key,
 * backup records by pinned flag, proxies and callback records by a numeric order, history items
 * and documents in reverse, recycler tasks by several keys, and int arrays by first element.
 * Callers must pass elements of the kind their chosen type expects, because each case casts
 * directly and a mismatch throws ClassCastException.
 */
package coordinator.behavior;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backup.BackupGroup;
import backup.BackupItem;
import app.config.DexMethodInfo;
import app.config.FieldInfo;

import java.io.File;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

import util.FieldAccessor;

import viewcompat.ViewInsetsHelper;

import proxy.OrderedProxy;

import history.HistoryItem;

import recycler.CallbackRecord;
import recycler.RecyclerTask;

import resources.ResourceTypes;

import storage.StorageDocument;

public final class ExtensionPredicate implements Comparator {

	/**
	 * Selects the branch in compare: 0 to 16 each have a case, and every other value uses the
	 * int-array default.
	 */
	public final int type;

	public ExtensionPredicate(int v) {
		type = v;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final int compare(Object lhs, Object rhs) {
		switch (type) {
			case 0:
				WeakHashMap map = ViewInsetsHelper.viewMap;
				float leftZ = ((View) lhs).getZ();
				float rightZ = ((View) rhs).getZ();
				// Higher Z sorts first: Z 4 against Z 2 gives -1, so the raised view comes before
				// the lower one.
				if (leftZ > rightZ) {
					return -1;
				} else if (leftZ < rightZ) {
					return 1;
				} else {
					return 0;
				}
			case 1:
				return ((Comparable) lhs).compareTo((Comparable) rhs);
			case 2:
				return FieldAccessor.compare(((File) lhs).getName(), ((File) rhs).getName());
			case 3:
				return FieldAccessor.compare(((File) lhs).getName(), ((File) rhs).getName());
			case 4:
				return FieldAccessor.compare(((DexMethodInfo) lhs).type, ((DexMethodInfo) rhs).type);
			case 5:
				return FieldAccessor.compare(((FieldInfo) lhs).type, ((FieldInfo) rhs).type);
			case 6:
				return FieldAccessor.compare(((Map.Entry<Integer, ?>) lhs).getKey(), ((Map.Entry<Integer, ?>) rhs).getKey());
			case 7:
				return FieldAccessor.compare(((Map.Entry<Integer, ?>) lhs).getKey(), ((Map.Entry<Integer, ?>) rhs).getKey());
			case 8:
				return FieldAccessor.compare(((BackupItem) lhs).pinned, ((BackupItem) rhs).pinned);
			case 9:
				return FieldAccessor.compare(((BackupGroup) lhs).pinned, ((BackupGroup) rhs).pinned);
			case 10:
				return FieldAccessor.compare(((File) lhs).getName(), ((File) rhs).getName());
			case 11:
				OrderedProxy leftProxy = (OrderedProxy) lhs;
				OrderedProxy rightProxy = (OrderedProxy) rhs;
				// Plain subtraction, ascending: order 3 against 7 gives -4.
				return leftProxy.order - rightProxy.order;
			case 12:
				return ResourceTypes.compare((Comparable) lhs, (Comparable) rhs);
			case 13:
				// Arguments are swapped, so items sort in the reverse of FieldAccessor.compare on
				// their timestamps.
				return FieldAccessor.compare((Date) ((HistoryItem) rhs).entry.timestamp, (Date) ((HistoryItem) lhs).entry.timestamp);
			case 14:
				// Also swapped, giving reverse order by document name.
				return FieldAccessor.compare(((StorageDocument) rhs).getName(), ((StorageDocument) lhs).getName());
			case 15:
				CallbackRecord leftCallbackRecord = (CallbackRecord) lhs;
				CallbackRecord rightCallbackRecord = (CallbackRecord) rhs;
				return leftCallbackRecord.index - rightCallbackRecord.index;
			case 16:
				RecyclerTask leftLayoutParams = (RecyclerTask) lhs;
				RecyclerTask rightLayoutParams = (RecyclerTask) rhs;
				{
					RecyclerView leftChild = leftLayoutParams.view;
					RecyclerView rightChild = rightLayoutParams.view;
					boolean isLeftNull = leftChild == null;
					boolean isRightNull = rightChild == null;
					// Tasks without a view sort after those with one: a null left view against a
					// non-null right view returns 1.
					if (isLeftNull != isRightNull) {
						return isLeftNull ? 1 : -1;
					}
					// Pinned tasks come before unpinned ones.
					if (leftLayoutParams.pinned != rightLayoutParams.pinned) {
						return leftLayoutParams.pinned ? -1 : 1;
					}
					// Right minus left, so higher priority comes first: priorities 5 and 2 give
					// -3, putting the priority-5 task ahead.
					int diff = rightLayoutParams.priority - leftLayoutParams.priority;
					if (diff != 0) {
						return diff;
					}
					// Equal priorities fall back to ascending sequence.
					diff = leftLayoutParams.sequence - rightLayoutParams.sequence;
					if (diff != 0) {
						return diff;
					}
					return 0;
				}
			default:
				// Any other type value treats elements as int arrays and orders them by element 0,
				// ascending.
				int[] grid1 = (int[]) lhs;
				int[] grid2 = (int[]) rhs;
				return grid1[0] - grid2[0];
		}
	}
}
