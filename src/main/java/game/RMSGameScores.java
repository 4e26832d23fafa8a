/*
 * Keeps the five highest scores in three parallel arrays, sorted highest first. The constructor
 * reads every record, inserting each in turn, then copies the filled slots into the canvas's
 * arrays. addScore inserts a score and rewrites the whole store from the arrays, so the store
 * holds the ranked table. Each record is a long score followed by two UTF strings.
 */
package game;

import MelnoVio.MainCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The high-score table, kept in an RMS record store: the best five scores with their names, best
 * first. Reading it fills the canvas's iScore, iFN and iSN.
 */
public class RMSGameScores {

	private static final String STORE_NAME = "NinjaScores";

	private static final int MAX_SCORES = 5;

	private long[] scores = new long[MAX_SCORES];

	private String[] firstNames = new String[MAX_SCORES];

	private String[] secondNames = new String[MAX_SCORES];

	/**
	 * How many slots are filled, from 0 to MAX_SCORES.
	 */
	private int count = 0;

	public RMSGameScores(MainCanvas mainCanvas) {
		readScores();
		// Only the first count entries are copied; the canvas's later slots keep what they held.
		for (int i = 0; i < count; i++) {
			mainCanvas.iScore[i] = scores[i];
			mainCanvas.iFN[i] = firstNames[i];
			mainCanvas.iSN[i] = secondNames[i];
		}
	}

	private void readScores() {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			while (records.hasNextElement()) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(
						records.nextRecord()));
				// The read order must match the write order in addScore.
				insert(in.readLong(), in.readUTF(), in.readUTF());
			}
			records.destroy();
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the score in its place among the best five; a score lower than all five is dropped.
	 */
	private void insert(long score, String firstName, String secondName) {
		// An insertion step: a table not yet full starts at its new last slot, a full one at
		// MAX_SCORES, one past the end. With 900, 700, 500, 300, 200 and a new 400, i goes from 5
		// to 3, 300 moves to slot 4, 200 falls off, and 400 lands in slot 3.
		int i = count < MAX_SCORES ? count++ : MAX_SCORES;
		// The strict comparison leaves an equal, older score ahead of the new one.
		while (i > 0 && scores[i - 1] < score) {
			if (i < MAX_SCORES) {
				scores[i] = scores[i - 1];
				firstNames[i] = firstNames[i - 1];
				secondNames[i] = secondNames[i - 1];
			}
			i--;
		}
		// i stays at MAX_SCORES only when the table is full and the score is not above its lowest,
		// so the score is dropped.
		if (i < MAX_SCORES) {
			scores[i] = score;
			firstNames[i] = firstName;
			secondNames[i] = secondName;
		}
	}

	public void printScores() {
		for (int i = 0; i < count; i++) {
			System.out.println((i + 1) + ". " + firstNames[i] + " "
					+ secondNames[i] + " " + scores[i]);
		}
	}

	/**
	 * Stores the score and keeps the best five.
	 */
	public void addScore(long score, String firstName, String secondName) {
		insert(score, firstName, secondName);
		try {
			// The store is rebuilt from the arrays rather than updated, so it holds exactly the
			// current table.
			RecordStore.deleteRecordStore(STORE_NAME);
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			for (int i = 0; i < count; i++) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				out.writeLong(scores[i]);
				out.writeUTF(firstNames[i]);
				out.writeUTF(secondNames[i]);
				out.flush();
				store.addRecord(bytes.toByteArray(), 0, bytes.size());
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
