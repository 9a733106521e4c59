package sync;

/**
 * The lock object each taximeter state holds (BaseState.store); it has no members of its own.
 */
public final class Monitor {
}
