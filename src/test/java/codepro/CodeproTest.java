/*
 * Checks the app's helper classes on the JVM, with Robolectric backing Uri, Parcel, Bundle and
 * Binder. Inputs are built by hand, from protobuf key bytes to Parcels laid out the way a
 * transaction reads them. Fakes record calls, counts or event strings, so each test can assert the
 * order of effects as well as the result. Most tests use only local objects; the signal test also
 * reads a shared config singleton.
 */
package codepro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CodeproTest {

    /**
     * Encodes a key message by hand. Field 1 is the version, field 2 the nested params message
     * (whose field 1 is the IV size) and field 3 the key value of keySize bytes. Each call can
     * vary one field at a time.
     */
    private static byte[] aesEaxKey(int version, int ivSize, int keySize) throws IOException {
        ByteArrayOutputStream params = new ByteArrayOutputStream();
        CodedOutputStream paramsOut = CodedOutputStream.newInstance(params);
        paramsOut.writeUInt32(1, ivSize);
        // CodedOutputStream buffers, so without flush params could still be empty when toByteArray
        // reads it.
        paramsOut.flush();
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(key);
        out.writeUInt32(1, version);
        out.writeByteArray(2, params.toByteArray());
        out.writeByteArray(3, new byte[keySize]);
        out.flush();
        return key.toByteArray();
    }

    @Test
    public void aesEaxKeysAreParsedValidatedAndTemplated() throws Exception {
        AesEaxKeyManager manager = new AesEaxKeyManager();
        AesEaxKeyProto key = (AesEaxKeyProto) manager.parseKey(ByteString.copyFrom(aesEaxKey(0, 12, 16)));
        assertEquals(0, key.getVersion());
        assertEquals(12, key.getParams().getIvSize());
        assertEquals(16, key.getKeyValue().size());
        // Accepted cases: version 0 with a 12-byte IV and a 16-byte key, then a 16-byte IV with a
        // 32-byte key.
        manager.validateKey(key);
        manager.validateKey(manager.parseKey(ByteString.copyFrom(aesEaxKey(0, 16, 32))));

        // Each bad key differs from a valid one in a single field: version 1, a 24-byte key or an
        // 8-byte IV. Parsing still succeeds, and only validateKey throws.
        for (byte[] bad : Arrays.asList(aesEaxKey(1, 12, 16), aesEaxKey(0, 12, 24), aesEaxKey(0, 8, 16))) {
            ProtoMessage parsed = manager.parseKey(ByteString.copyFrom(bad));
            assertThrows(GeneralSecurityException.class, () -> manager.validateKey(parsed));
        }

        // The first and last arguments come back as keySize 32 and prefixType 3; the IV size in
        // the format comes out as 16.
        KeyFormatTemplate template = AesEaxKeyManager.createKeyFormat(32, 0, 3);
        AesEaxKeyFormat format = (AesEaxKeyFormat) template.format;
        assertEquals(32, format.keySize);
        assertEquals(16, format.params.getIvSize());
        assertEquals(3, template.prefixType);
    }

    @Test
    public void chaCha20IetfStateHoldsConstantsKeyCounterAndNonce() throws Exception {
        // A 16-byte key is rejected at construction.
        assertThrows(InvalidKeyException.class, () -> new ChaCha20IetfState(new byte[16], 0));
        byte[] key = new byte[32];
        // Non-zero first and last bytes make the key's byte order visible in the state below.
        key[0] = 1;
        key[31] = 2;
        ChaCha20IetfState chaCha = new ChaCha20IetfState(key, 0);
        assertEquals(12, chaCha.nonceSizeInBytes());
        int[] state = chaCha.createInitialState(new int[]{7, 8, 9}, 5);
        // Layout: four constant words, then the key as eight little-endian words, then counter 5
        // in word 12 and nonce words 7, 8 and 9. For example, byte 0 = 1 gives word 4 = 1, and
        // byte 31 = 2 gives word 11 = 0x02000000.
        assertArrayEquals(new int[]{0x61707865, 0x3320646e, 0x79622d32, 0x6b206574, 1, 0, 0, 0, 0, 0, 0, 0x02000000, 5, 7, 8, 9}, state);
        // A two-word (8-byte) nonce fails with a message that names 64-bit.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> chaCha.createInitialState(new int[2], 0));
        assertTrue(e.getMessage(), e.getMessage().contains("64-bit"));
    }

    @Test
    public void chunkedSeekMapMapsAndBoundsTheSeekPosition() {
        ChunkedSeekMap map = new ChunkedSeekMap(timeUs -> timeUs / 1000, 2_000_000, 0, 100, 1100, 0, 1000);
        SeekPoints points = map.getSeekPoints(500_000);
        // An exact mapping gives one point, so both halves are the same object.
        assertSame(points.first, points.second);
        assertEquals(500_000, points.first.timeUs);
        // The numbers fit SeekMath.samplePosition with offset 0, positions 100 to 1100 and samples
        // 0 to 1000. 500,000 µs becomes sample 500, giving 100 + 500 × 1000 / 1000 = 600.
        assertEquals(600, points.first.position);
        // 5,000,000 µs becomes sample 5000, giving 5100, which is clamped to maxPosition − 1 =
        // 1099.
        assertEquals(1099, map.getSeekPoints(5_000_000).first.position);
        assertEquals(2_000_000, map.getDurationUs());
    }

    /**
     * Builds a Task with fixed flags, so each dispatcher case can be fed without real asynchronous
     * work.
     */
    private static Task<String> task(boolean successful, boolean cancelled, Exception exception) {
        return new Task<String>() {
            public boolean isSuccessful() {
                return successful;
            }

            public boolean isCanceled() {
                return cancelled;
            }

            public Exception getException() {
                return exception;
            }
        };
    }

    @Test
    public void completionDispatcherReportsOnlyFailuresToAListenerStillSet() {
        List<Runnable> posted = new ArrayList<>();
        List<Exception> failures = new ArrayList<>();
        // posted::add collects runnables instead of running them, so the test decides when posted
        // work runs and can change the listener in between.
        CompletionListenerDispatcher<String> dispatcher = new CompletionListenerDispatcher<>(posted::add, failures::add);
        dispatcher.onComplete(task(true, false, null));
        dispatcher.onComplete(task(false, true, null));
        // A success and a cancellation post nothing.
        assertTrue(posted.isEmpty());

        Exception failure = new Exception("failed");
        dispatcher.onComplete(task(false, false, failure));
        // The failure reaches the listener only when the posted runnable runs.
        posted.get(0).run();
        assertEquals(Collections.singletonList(failure), failures);

        dispatcher.onComplete(task(false, false, new Exception("late")));
        // The listener is cleared after posting but before running, so the second runnable finds
        // no listener and the failure count stays at 1.
        dispatcher.listener = null;
        posted.get(1).run();
        assertEquals(1, failures.size());
    }

    @Test
    public void compositeProviderAndEmptySelectionBinderBuildTheirValues() {
        FirstValue first = new FirstValue() {
        };
        SecondValue second = new SecondValue() {
        };
        SecondValueProvider secondProvider = new SecondValueProvider() {
            public SecondValue provide() {
                return second;
            }

            public Object get() {
                return null;
            }
        };
        // The second provider's get() returns null, so the assertions show the pair is built from
        // provide(), not from get().
        CombinedValue combined = (CombinedValue) new CompositeProvider(() -> first, secondProvider).get();
        assertSame(first, combined.first);
        assertSame(second, combined.second);

        EmptySelectionBinder binder = new EmptySelectionBinder(null, null, null, null, null);
        // Built from nulls only, the binder still returns an empty selection when given {1, 2}.
        assertTrue(binder.select(new HashSet<>(Arrays.asList(1, 2))).selection.isEmpty());
    }

    /**
     * Answers sniff from recognises, where null throws EOFException; it counts its sniffs and
     * keeps the output that init receives.
     */
    private static final class FakeExtractor implements Extractor {
        final Boolean recognises;
        int sniffs;
        ExtractorOutput output;

        FakeExtractor(Boolean recognises) {
            this.recognises = recognises;
        }

        public boolean sniff(ExtractorInput input) throws EOFException {
            sniffs++;
            if (recognises == null) {
                throw new EOFException();
            }
            return recognises;
        }

        public void init(ExtractorOutput output) {
            this.output = output;
        }
    }

    /**
     * A second class, so that the failure message can list two different simple names.
     */
    private static final class OtherExtractor implements Extractor {
        public boolean sniff(ExtractorInput input) {
            return false;
        }

        public void init(ExtractorOutput output) {
        }
    }

    @Test
    public void extractorSnifferChoosesTheFirstThatRecognisesTheInput() throws Exception {
        int[] resets = {0};
        // The input's single method only counts calls, which the assertions read as resets.
        ExtractorInput input = () -> resets[0]++;
        ExtractorOutput output = new ExtractorOutput() {
        };
        FakeExtractor atEnd = new FakeExtractor(null);
        FakeExtractor no = new FakeExtractor(false);
        FakeExtractor yes = new FakeExtractor(true);
        FakeExtractor later = new FakeExtractor(true);
        ExtractorSniffer sniffer = new ExtractorSniffer(new Extractor[]{atEnd, no, yes, later}, output);

        assertSame(yes, sniffer.sniff(input, Uri.EMPTY));
        // atEnd throws, no says false and yes says true: three calls on the input for three
        // extractors tried, and later is never asked.
        assertEquals(3, resets[0]);
        assertSame(output, yes.output);
        assertEquals(0, later.sniffs);
        // A repeat sniff returns the chosen extractor without sniffing again, so yes.sniffs stays
        // at 1.
        assertSame(yes, sniffer.sniff(input, Uri.EMPTY));
        assertEquals(1, yes.sniffs);
        // reset forgets the choice, so the next sniff asks yes again.
        sniffer.reset();
        sniffer.sniff(input, Uri.EMPTY);
        assertEquals(2, yes.sniffs);

        Uri uri = Uri.parse("file:///clip.bin");
        UnrecognizedStreamException e = assertThrows(UnrecognizedStreamException.class,
                () -> new ExtractorSniffer(new Extractor[]{no, new OtherExtractor()}, output).sniff(input, uri));
        // The message lists each tried extractor's simple class name in order, inside parentheses,
        // and the exception keeps the uri.
        assertTrue(e.getMessage(), e.getMessage().contains("(FakeExtractor, OtherExtractor)"));
        assertSame(uri, e.uri);
    }

    @Test
    public void valueCheckerLookupKeyAndValueApplier() {
        // Checks 0 and 3 against the values just outside them, -1 and 4.
        assertTrue(KnownValuesChecker.INSTANCE.isValid(0));
        assertTrue(KnownValuesChecker.INSTANCE.isValid(3));
        assertFalse(KnownValuesChecker.INSTANCE.isValid(-1));
        assertFalse(KnownValuesChecker.INSTANCE.isValid(4));

        // LookupKey equality compares both the string and the number, and two null strings count
        // as equal.
        assertEquals(new LookupKey("a", 1), new LookupKey("a", 1));
        assertEquals(new LookupKey(null, 1), new LookupKey(null, 1));
        assertFalse(new LookupKey(null, 1).equals(new LookupKey("a", 1)));
        assertFalse(new LookupKey("a", 1).equals(new LookupKey("a", 2)));

        int[] received = {0};
        // ValueApplier passes its stored 7 to the IntReceiver it is given.
        new ValueApplier(7).accept((IntReceiver) value -> received[0] = value);
        assertEquals(7, received[0]);
    }

    @Test
    public void resourceHolderClosesEverythingThenCallsOnRelease() {
        List<String> events = new ArrayList<>();
        ResourceHolder holder = new ResourceHolder() {
            @Override
            public void onRelease() {
                // Records closed at release time, so the event list also shows whether closed was
                // already set.
                events.add("released closed=" + closed);
            }
        };
        Closeable cached = () -> events.add("cached closed=" + holder.closed);
        holder.cache.put("stream", cached);
        // A cache entry that is not Closeable is passed over on release, and the test still
        // completes.
        holder.cache.put("name", "not closeable");
        holder.closeables.add(() -> events.add("registered"));
        assertSame(cached, holder.get("stream"));

        holder.releaseAll();
        // Order: the cached Closeable (with closed already true), then the registered one, then
        // onRelease.
        assertEquals(Arrays.asList("cached closed=true", "registered", "released closed=true"), events);
    }

    @Test
    public void rewardedCallbackStubDispatchesTransactions() throws Exception {
        List<String> calls = new ArrayList<>();
        RewardedCallbackStub stub = new RewardedCallbackStub() {
            public void onRewardedAdOpened() {
                calls.add("opened");
            }

            public void onRewardedAdClosed() {
                calls.add("closed");
            }

            public void onUserEarnedReward(RewardItemInterface item) {
                calls.add("reward " + (item instanceof RewardItemProxy));
            }

            public void onRewardedAdFailedToShow(int errorCode) {
                calls.add("failed " + errorCode);
            }

            public void onRewardedAdFailedToShowWithError(zze error) {
                calls.add("error " + error.code + " " + error.message);
            }

            public void onAdImpression() {
                calls.add("impression");
            }

            public void onAdClicked() {
                calls.add("clicked");
            }
        };
        IBinder binder = stub.asBinder();
        // Codes 1 to 7 map to the seven callbacks in declaration order; code 8 is unknown, so
        // transact returns false.
        for (int code = 1; code <= 8; code++) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // Writes the interface token ahead of the arguments, as the data of a Binder call
            // starts with it.
            data.writeInterfaceToken("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
            if (code == 3) {
                // Code 3 carries a binder, which reaches the callback as a RewardItemProxy.
                data.writeStrongBinder(new android.os.Binder());
            } else if (code == 4) {
                data.writeInt(2);
            } else if (code == 5) {
                // The 1 written before the parcelable marks it as present and non-null, the usual
                // layout for a parcelable argument.
                data.writeInt(1);
                new zze(3, "No fill.").writeToParcel(data, 0);
            }
            boolean handled = binder.transact(code, data, reply, 0);
            assertEquals(code <= 7, handled);
            if (handled) {
                // Rewinds the reply and reads its header; readException throws if the stub wrote
                // an exception into it.
                reply.setDataPosition(0);
                reply.readException();
            }
        }
        assertEquals(Arrays.asList("opened", "closed", "reward true", "failed 2", "error 3 No fill.", "impression", "clicked"), calls);
    }

    @Test
    public void signalCollectorGivesAnEmptyBundleWithinTheTimeout() throws Exception {
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // Only the scheduler is real; the other arguments are null, and the future must still
        // complete.
        SignalCollector collector = new SignalCollector(null, scheduler, null, null);
        assertEquals(49, collector.getSignalType());
        assertEquals(1000L, ConfigManager.getInstance().getValue(Flags.SIGNAL_TIMEOUT_MS));
        // get waits at most one second, the same as the configured timeout, and throws
        // TimeoutException if no bundle arrives.
        SignalBundle signals = (SignalBundle) collector.getSignals().get(1, TimeUnit.SECONDS);
        assertTrue(signals.bundle.isEmpty());
        // Stops the scheduler thread created for this test.
        scheduler.shutdown();
    }

    @Test
    public void uriParamResolverFindsTheNamedParameter() {
        ParamMap params = new ParamMap();
        params.put("lang", "uk");
        ParamMap byUri = new ParamMap();
        // Parameters are grouped by the URI's string form, then by name.
        byUri.put("app://words", params);
        UriParamResolver resolver = new UriParamResolver(byUri);
        assertEquals("uk", resolver.findParam(Uri.parse("app://words"), null, null, "lang"));
        assertNull(resolver.findParam(Uri.parse("app://words"), null, null, "level"));
        assertNull(resolver.findParam(Uri.parse("app://other"), null, null, "lang"));
        // A null URI gives null rather than throwing.
        assertNull(resolver.findParam(null, null, null, "lang"));
    }
}
