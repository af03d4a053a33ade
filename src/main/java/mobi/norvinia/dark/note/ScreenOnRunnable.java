/*
 * Adds no behaviour of its own; every step comes from PenDetachedRunnable, given the same
 * BlankReceiver.
 */
package mobi.norvinia.dark.note;

/**
 * Closes the blank screen as PenDetachedRunnable does, once the screen is on.
 */
class ScreenOnRunnable extends PenDetachedRunnable {
    ScreenOnRunnable(BlankActivity.BlankReceiver receiver) {
        super(receiver);
    }
}
