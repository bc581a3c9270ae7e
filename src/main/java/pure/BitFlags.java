package pure;

public abstract class BitFlags {

	public int flags;

	public void reset() {
		flags = 0;
	}

	/**
	 * 0x80000000 is the int sign bit, so any flags value with it set reads as negative.
	 */
	public final boolean hasHighBit() {return hasFlags(0x80_00_00_00);}

	/**
	 * Check whether all of the specified flags are currently set.
	 *
	 * @param flags The flags to check.
	 * @return Whether all the flags are set.
	 */
	public final boolean hasFlags(int flags) {
		// True only when every bit of the mask is set; a mask of 0 always returns true.
		return (this.flags & flags) == flags;
	}

	/**
	 * 0b100 is the value 4, which is the third bit from the bottom.
	 */
	public final boolean hasBit4() {return hasFlags(0b100);}

	public final boolean hasBit1() {return hasFlags(0b1);}

	/**
	 * Add specified flags to the current flags.
	 *
	 * @param flags The flags to add.
	 */
	public final void addFlags(int flags) {
		this.flags |= flags;
	}

	/**
	 * Remove the specified flags from the current flags.
	 *
	 * @param flags The flags to remove.
	 */
	public final void removeFlags(int flags) {
		this.flags &= ~flags;
	}

	/**
	 * Completely replace the current flags with the specified flags.
	 *
	 * @param flags The new flags.
	 */
	public final void setFlags(int flags) {
		this.flags = flags;
	}

}
