/*
 * Plain JUnit tests, run without Robolectric, of small helpers. They cover a cached reflective
 * call, event publishers that forward to each subscriber through its executor, provider-based
 * factories, result adapters and callable tasks, callback adapters, a forwarding okio Timeout, bit
 * flags, a font character hash and integer keyframe interpolation. JUnit creates a fresh instance
 * for each test, so the shared log list starts empty every time.
 */
package pure;

import static org.junit.Assert.*;

import java.io.InterruptedIOException;
import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import okio.Timeout;

import org.junit.Test;

/** The plain-Java library fragments: ad events, reflection signal, DI factories, result tasks, timeouts, flags, fonts, keyframes. */
public class PlainFragmentsTest {
    /**
     * Records the order of callbacks for the tests that use it.
     */
    final List<String> log = new ArrayList<>();

    /**
     * id42 and id7 are public static targets that are found by name through reflection. They
     * return Long to match the id field of Signals.Options.
     */
    public static Long id42() {
        return 42L;
    }

    public static Long id7() {
        return 7L;
    }

    @Test
    public void cachedReflectionCallRunsTheStaticMethodOnce() throws Exception {
        // The host resolves classes with this test's class loader, so this class can be found by
        // name.
        ReflectionHost host = new ReflectionHost(getClass().getClassLoader());
        Signals.Options first = new Signals.Options(), second = new Signals.Options(), none = new Signals.Options();
        // The second call names id7, but its options still get 42, so the first result is cached
        // across instances. A class that cannot be loaded leaves id null and throws nothing.
        new CachedReflectionCall(host, getClass().getName(), "id42", first, 1, 2).call();
        new CachedReflectionCall(host, getClass().getName(), "id7", second, 1, 2).call();
        new CachedReflectionCall(host, "no.such.Type", "id7", none, 1, 2).call();
        assertEquals(Long.valueOf(42), first.id);
        assertEquals(Long.valueOf(42), second.id); // the first result is shared
        assertNull(none.id);
    }

    @Test
    public void publishersTellEachSubscriberOnItsExecutor() {
        // Each callback appends its own name, so the log shows the order in which the dispatcher
        // forwards events.
        AdTaskListener listener = new AdTaskListener() {
            public void onTaskFailed(PipelineTask<TaskStage, ?> t, Throwable e) { log.add("failed " + e.getMessage()); }
            public void b(PipelineTask<TaskStage, ?> t) { log.add("b"); }
            public void c(PipelineTask<TaskStage, ?> t) { log.add("c"); }
            public void a(PipelineTask<TaskStage, ?> t) { log.add("a"); }
        };
        List<Runnable> later = new ArrayList<>();
        // The same listener is subscribed twice. The DEFAULT options run callbacks at once, while
        // the second executor only queues them into later. Each of the four events therefore logs
        // once and queues once, giving four log entries and four queued runnables.
        EventDispatcher dispatcher = new EventDispatcher(new LinkedHashSet<>(Arrays.asList(
                new TaskSubscription<>(listener, BindingOptions.DEFAULT), new TaskSubscription<>(listener, later::add))));
        PipelineTask<TaskStage, String> task = new PipelineTask<>();
        dispatcher.b(task);
        dispatcher.c(task);
        dispatcher.a(task);
        dispatcher.onTaskFailed(task, new Exception("x"));
        assertEquals(Arrays.asList("b", "c", "a", "failed x"), log);
        assertEquals(4, later.size());

        ImpressionNotifier impressions = new ImpressionNotifier(Collections.singleton(
                new Subscription<>(() -> log.add("impression"), BindingOptions.DEFAULT)));
        // Two fires produce a single "impression", so the notifier delivers only the first one.
        impressions.fireImpression();
        impressions.fireImpression();
        new BroadcastSubscribers(Collections.singleton(new Subscription<>(() -> log.add("complete"),
                BindingOptions.DEFAULT))).broadcast();
        // Entries 4 and 5 come right after the dispatcher's four entries.
        assertEquals(Arrays.asList("impression", "complete"), log.subList(4, 6));
    }

    @Test
    public void factoriesBuildFromTheirProviders() {
        ItemSource source = new ItemSource() {};
        // Each get builds a new Item from the provider's source, so two calls yield distinct
        // objects sharing that source.
        Item item = (Item) ProviderFactory.create(() -> source).get();
        assertSame(source, item.source);
        assertNotSame(item, ProviderFactory.create(() -> source).get());
        // The set factory's single element is an ItemBinding whose listener is the provided
        // object.
        Set<?> set = (Set<?>) SingletonSetFactory.create(() -> item).get();
        assertSame(item, ((ItemBinding<?>) set.iterator().next()).listener);
        assertTrue(((Set<?>) EmptySetFactory.create(null).get()).isEmpty());
        Cache2 cache = new Cache2() {};
        Repository repo = new Repository() {};
        // The first two providers may yield null here; the third becomes the repository and the
        // fourth the cache.
        ServiceImpl service = (ServiceImpl) new ServiceFactory(() -> null, () -> null, () -> repo, () -> cache).get();
        assertSame(cache, service.cache);
        assertSame(repo, service.repository);
        PrimaryDependency primary = new PrimaryDependency() {};
        // The registry answers only for PrimaryDependency and returns null for any other type; the
        // component keeps what it received.
        ComponentImpl component = (ComponentImpl) ComponentFactory.INSTANCE.create(new ComponentRegistry() {
            public <T> T get(Class<T> type) { return type == PrimaryDependency.class ? type.cast(primary) : null; }
        });
        assertSame(primary, component.primary);
        AdRequestParams params = new AdRequestParams();
        LazyProvider<ConvertedResult<com.google.android.gms.internal.ads.zzape>> request = () -> null;
        // The third provider is stored itself as requestProvider, and the ninth provider's value
        // becomes requestParams.
        AdRequestPipeline<String> pipeline = new AdRequestPipelineFactory<String>(() -> null, () -> null, request,
                () -> null, () -> null, () -> null, () -> null, () -> null, () -> params).get();
        assertSame(params, pipeline.requestParams);
        assertSame(request, pipeline.requestProvider);
    }

    @Test
    public void resultTasksConvertFilterAndComplete() throws Exception {
        // The adapter turns a throwable into a result through the given function, so "boom" yields
        // "handled boom".
        ConvertedResult<?> converted = new ThrowableResultAdapter(t -> "handled " + t.getMessage())
                .convert(new IllegalStateException("boom"));
        assertEquals("handled boom", converted.get());
        // Null entries are dropped and order is kept.
        assertEquals(Arrays.asList("a", "b"), NonNullListFilter.INSTANCE.apply(Arrays.asList("a", null, "b")));

        TaskFuture<Object> ok = new TaskFuture<>();
        // run completes the future with the callable's value. A thrown exception fails the future
        // instead, and get surfaces it as the cause of an ExecutionException.
        new CallableTask(ok, () -> "done").run();
        assertEquals("done", ok.get());
        TaskFuture<Object> failed = new TaskFuture<>();
        CallableTask failing = new CallableTask(failed, () -> { throw new java.io.IOException("io"); });
        failing.run();
        try {
            failed.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("io", e.getCause().getMessage());
        }
        // Against an already-completed future the callable is never called; otherwise this
        // AssertionError would fail the test.
        new CallableTask(ok, () -> { throw new AssertionError("a done task does not run again"); }).run();
    }

    @Test
    public void smallCallbacksForward() {
        AdEvent event = new AdEvent();
        // The adapter wraps the event in an AdEventWrapper before calling the callback, which
        // checks that the wrapped event is the same object.
        new AdLoadedAdapter(ad -> log.add(((AdEventWrapper) ad).event == event ? "custom ad" : "other"))
                .onAdLoaded(event);
        new VisibilityListener2(() -> log.add("visibility")).onVisibilityChanged(false);
        new HostRunnable(() -> log.add("handled")).run();
        // When run, ErrorNotifier hands its code 3 to the handler.
        new ErrorNotifier(new ErrorHandler(code -> log.add("error " + code)), 3).run();
        assertEquals(Arrays.asList("custom ad", "visibility", "handled", "error 3"), log);
    }

    @Test
    public void forwardingTimeoutReachesItsDelegate() throws Exception {
        Timeout delegate = new Timeout();
        ForwardingTimeout forwarding = new ForwardingTimeout(delegate);
        // timeout() forwards to the delegate and returns the delegate, not the forwarding object.
        // 3 s is stored as 3,000,000,000 ns.
        assertSame(delegate, forwarding.timeout(3, TimeUnit.SECONDS));
        assertEquals(3_000_000_000L, delegate.timeoutNanos());
        assertFalse(forwarding.hasDeadline());
        // A deadline one nanosecond in the past counts as reached, so throwIfReached throws
        // InterruptedIOException. After clearDeadline it returns normally.
        forwarding.deadlineNanoTime(System.nanoTime() - 1);
        assertTrue(forwarding.hasDeadline());
        assertEquals(delegate.deadlineNanoTime(), forwarding.deadlineNanoTime());
        try {
            forwarding.throwIfReached();
            fail("a passed deadline throws");
        } catch (InterruptedIOException expected) {
        }
        forwarding.clearDeadline();
        forwarding.throwIfReached();
        assertFalse(delegate.hasDeadline());
        forwarding.clearTimeout();
        assertEquals(0, delegate.timeoutNanos());
        Timeout other = new Timeout();
        // setDelegate returns the forwarding timeout, so the chained call reaches the new
        // delegate: 1 ms becomes 1,000,000 ns.
        forwarding.setDelegate(other).timeout(1, TimeUnit.MILLISECONDS);
        assertEquals(1_000_000L, other.timeoutNanos());
    }

    @Test
    public void bitFlagsSetTestAndClear() {
        BitFlags flags = new BitFlags() {};
        // 0b101 sets the bits of value 1 and 4. hasFlags requires every given bit, so 0b111 fails
        // because 0b10 is unset.
        flags.addFlags(0b101);
        assertTrue(flags.hasBit1() && flags.hasBit4() && flags.hasFlags(0b101));
        assertFalse(flags.hasFlags(0b111) || flags.hasHighBit());
        flags.removeFlags(0b1);
        assertFalse(flags.hasBit1());
        // setFlags replaces the whole word. 0x80000000 is the int sign bit, and the bit of value 4
        // is gone after the replacement.
        flags.setFlags(0x80000000);
        assertTrue(flags.hasHighBit() && !flags.hasBit4());
        flags.reset();
        assertEquals(0, flags.flags);
    }

    @Test
    public void fontCharacterHashesCharacterFamilyAndStyle() {
        FontCharacter a = new FontCharacter(Collections.singletonList(new ShapeGroup("a", null)), 'a', 12, 6, "Bold", "Sans");
        // A 31-multiplier combination of the char code, the family and then the style: 'a' is 97,
        // giving (97 * 31 + family hash) * 31 + style hash. The constructor takes style before
        // family, but hashOf takes family first.
        assertEquals((97 * 31 + "Sans".hashCode()) * 31 + "Bold".hashCode(), a.hashCode());
        assertEquals(FontCharacter.hashOf('a', "Sans", "Bold"), a.hashCode());
        assertNotEquals(a.hashCode(), FontCharacter.hashOf('a', "Sans", "Light"));
    }

    @Test
    public void integerKeyframeAnimatorInterpolatesItsKeyframes() {
        // Interpolates linearly from 100 at fraction 0 to 50 at fraction 1; at 0.5 that is 100 +
        // (50 - 100) * 0.5 = 75.
        Keyframe<Integer> fall = new Keyframe<>(100, 50, 10, 20);
        ValueAnimation<Integer, Integer> animation = new IntegerKeyframeAnimator(Collections.singletonList(fall)).createAnimation();
        assertSame(fall, animation.keyframes.get(0));
        assertEquals(100, (int) animation.getValue(fall, 0));
        assertEquals(75, (int) animation.getValue(fall, 0.5f));
        assertEquals(50, (int) animation.getValue(fall, 1));
    }

    @Test
    public void floatCallbackListenerSetsItsValueAtTheEnd() {
        FloatAnimator animator = new FloatAnimator();
        animator.setValue(12f);
        // At the end of the animation, the animator's value becomes the listener's target 30,
        // replacing the 12.
        new FloatCallbackListener(animator, 30f).onAnimationEnd(new Animation(0, 30));
        assertEquals(30f, animator.value, 0f);
    }
}
