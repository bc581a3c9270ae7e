/*
 * Shares the mode-to-case table with ModeIndexMap.
 */
package pure;

/** SettingsMessage's dispatch cases for each ProtoMessage.Mode: the shared ModeIndexMap table. */
public final class SettingsDispatchTable {
    /**
     * The same array object as ModeIndexMap.mapping, not a copy, so a change to one shows in the
     * other.
     */
    public static final int[] methodCases = ModeIndexMap.mapping;
}
