/*
 * Finishes the activity held by the given BlankActivity.BlankReceiver whenever run() executes.
 */
package mobi.norvinia.dark.note;

class PenDetachedRunnable implements Runnable {
    final BlankActivity.BlankReceiver receiver;

    PenDetachedRunnable(BlankActivity.BlankReceiver receiver) {
        this.receiver = receiver;
    }

    public void run() {
        receiver.activity.finish();
    }
}
