/*
 * Keeps settings on the phone: each key is a record store holding its value in record 1.
 */
package com.renderedideas.game;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class Storage {

	public static void save(String key, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			byte[] data = value.getBytes();
			if (store.getNumRecords() == 0) store.addRecord(data, 0, data.length);
			else store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		}
		catch (RecordStoreException e) {
		}
	}

	/** Returns null when nothing is saved under the key. */
	public static String load(String key) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, false);
			String value = new String(store.getRecord(1));
			store.closeRecordStore();
			return value;
		}
		catch (RecordStoreException e) {
			return null;
		}
	}
}
