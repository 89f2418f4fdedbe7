/*
 * Keeps fields by name together with the offset each starts at, in two maps under the same key, so
 * one name gives both a field's layout and its position.
 */
package com.calrovia.android.bluetooth.core.protocol.parser.raw;

import java.util.HashMap;
import java.util.Map;

/**
 * Named fields at fixed offsets.
 */
public class DataStructuresNonlooper implements DataStructure {
    private final Map<String, DataStructureSingle> structures = new HashMap<>();
    private final Map<String, Integer> startIndexes = new HashMap<>();

    /**
     * Putting a name again replaces both its field and its offset.
     */
    public void put(String name, DataStructureSingle structure, int startIndex) {
        structures.put(name, structure);
        startIndexes.put(name, startIndex);
    }

    public boolean contains(String name) {
        return structures.containsKey(name);
    }

    public DataStructureSingle getStructure(String name) {
        return structures.get(name);
    }

    public int getStructureStartIndex(String name) {
        Integer index = startIndexes.get(name);
        // -1 marks a name that was never put.
        return index == null ? -1 : index;
    }
}
