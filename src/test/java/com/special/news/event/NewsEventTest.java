/*
 * Exercises the news event types. A submitted text description reaches listeners on the message
 * dispatcher's own thread, with a blocking queue carrying it back to the test. Scenario and model
 * descriptions hand back what they were built with, and bit flags take only single-bit values. The
 * same listener is added twice to the shared dispatcher and removed at the end.
 */
package com.special.news.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.special.news.model.NewsItem;
import com.special.news.model.ONewsScenario;
import com.special.news.util.BitFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NewsEventTest {

    @Test
    public void submittedEventReachesEachListenerOnTheDispatcherThread() throws Exception {
        // Capacity 2 leaves room for a second delivery, so a duplicate would show up in the size
        // check below instead of failing inside the listener.
        final BlockingQueue<TimedEvent> received = new ArrayBlockingQueue<>(2);
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(TimedEvent event) {
                received.add(event);
            }
        };
        MessageDispatcher.getInstance().addListener(listener);
        MessageDispatcher.getInstance().addListener(listener);
        TextDescription event = new TextDescription("hello");
        event.submit();
        // poll waits up to five seconds because delivery happens on the dispatcher's thread, not
        // the test thread.
        assertSame(event, received.poll(5, TimeUnit.SECONDS));
        // the dispatcher thread handles messages in order: once this runs, the event has reached every listener
        final CountDownLatch dispatched = new CountDownLatch(1);
        MessageDispatcher.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                dispatched.countDown();
            }
        });
        assertTrue(dispatched.await(5, TimeUnit.SECONDS));
        MessageDispatcher.getInstance().removeListener(listener);
        // An empty queue after the one poll and the flush shows that adding the listener twice did
        // not deliver the event twice.
        assertEquals(0, received.size());
        // descriptions format through a hidden pattern
        assertEquals("", event.toString());
    }

    @Test
    public void scenarioAndModelEventsCarryWhatTheyAreMadeWith() {
        ONewsScenario scenario = ONewsScenario.fromBytes((byte) 1, (byte) 1, (byte) 1);
        NewsItem item = new NewsItem();
        ScenarioModelDescription described = new ScenarioModelDescription(scenario, item);
        assertSame(item, described.getModel());
        assertEquals("", described.toString());
        assertEquals("", new ScenarioTextDescription(scenario, "text").toString());
        assertEquals("", new TextScenarioDescription("text", scenario, "extra").toString());
        assertSame(item, new ModelEvent(item).getModel());
    }

    @Test
    public void bitFlagsTakeSingleBitsOnly() {
        BitFlags flags = new BitFlags();
        // addFlag returns the same object so calls chain. 0x0004 and 0x080000 each have one bit
        // set, while 3 has two bits set and is refused.
        assertSame(flags, flags.addFlag(0x0004).addFlag(0x080000));
        assertThrows(RuntimeException.class, () -> flags.addFlag(3));
    }
}
