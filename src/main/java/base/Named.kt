package base

/** Supertype of MiscUtils; callers use no member of it. */
interface Named
