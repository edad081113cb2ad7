package welderex.hub;

public final class QueueWorker implements Runnable {

    public final QueueProcessor processor;

    public QueueWorker(QueueProcessor processor) {
        this.processor = processor;
    }

    @Override
    public final void run() {
        QueueProcessor processor = this.processor;
        // Keeps processing queued items until interrupted; an interrupt restores the thread's
        // interrupt flag and ends the loop
        while (true) {
            try {
                processor.process((QueueProcessor.Item) processor.queue.remove());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
