// Stand-in for Google Play services (not served here): a list of loaded entries.
package com.google.android.gms.common.data;

import java.util.Iterator;
import java.util.List;

public class DataBuffer<T> implements Iterable<T> {

	private final List<T> items;

	public DataBuffer(List<T> items) {
		this.items = items;
	}

	/** Frees the loaded entries; the buffer is empty afterwards. */
	public void release() {
		items.clear();
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}
}
