package com.calrovia.android.bluetooth.core.protocol.parser.raw;

import java.util.ArrayList;
import java.util.List;

/**
 * The repeated block of a pattern: its fields and how many times it repeats.
 */
public class DataStructuresLooper implements DataStructure {
    private final List<DataStructure> structures = new ArrayList<>();
    private int times;

    public void add(DataStructureSingle structure) {
        structures.add(structure);
    }

    public boolean isEmpty() {
        return structures.isEmpty();
    }

    public List<DataStructure> getStructures() {
        return structures;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /** The length of one repetition. */
    public int getLoopLength() {
        int length = 0;
        for (DataStructure structure : structures) {
            length += ((DataStructureSingle) structure).getLength();
        }
        return length;
    }

    /** The offset of a field within one repetition; -1 for no such field. */
    public int getIndex(int position) {
        if (position < 0 || position >= structures.size()) {
            return -1;
        }
        int index = 0;
        for (int i = 0; i < position; i++) {
            index += ((DataStructureSingle) structures.get(i)).getLength();
        }
        return index;
    }
}
