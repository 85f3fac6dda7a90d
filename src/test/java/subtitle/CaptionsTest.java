/*
 * Tests three parts of subtitle handling. Cue serialization is checked against a cutoff time, and
 * cue collection into a list builder is checked. ATSC GA94 caption data is extracted from SEI and
 * user-data payloads, and every output must receive the same bytes.
 */
package subtitle;

import static org.junit.Assert.*;

import app.bridge.TaskDispatcher;
import app.dispatch2.MultiCallbackAdapter;
import com.google.common.collect.ImmutableList;
import extractor.CaptionParser;
import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.util.*;
import org.junit.Test;
import ts.SeiPayloadReader;
import ts.UserDataPayloadReader;
import util.ParsableBytes;

public class CaptionsTest {
  /**
   * Long.MIN_VALUE + 1; used as the cutoff, it lets every sample through.
   */
  static final long UNSET = -9223372036854775807L;

  @Test public void cueSamplesWrittenUnlessEndingBeforeCutoff() throws Exception {
    // cutoff, start, duration, written
    long[][] rows = {{UNSET, 0, 5, 1}, {1000, 0, 500, 0}, {1000, 800, 200, 1}};
    for (long[] r : rows) {
      List<Object> out = new ArrayList<>();
      CueSampleWriter w = new CueSampleWriter(out::add);
      w.cutoffTimeUs = r[0];
      new TaskDispatcher(w, 0).accept(new TimedCues(List.of(new SubtitleCue("a"), new SubtitleCue("b")), r[1], r[2]));
      CueSampleWriter.Sample s = w.samples.get(0);
      assertEquals(1, w.samples.size());
      assertEquals(r[3] == 1 ? List.of(s) : List.of(), out);
      assertEquals(r[1], s.startTimeUs);
      // The sample data is the duration, the cue count, then each cue's text in modified UTF-8,
      // with nothing after.
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(s.data));
      assertEquals(r[2], in.readLong());
      assertEquals(2, in.readInt());
      assertEquals("a", in.readUTF());
      assertEquals("b", in.readUTF());
      assertEquals(0, in.available());
    }
  }

  @Test public void kind6AddsCuesToBuilder() {
    ImmutableList.Builder<SubtitleCue> b = ImmutableList.builder();
    SubtitleCue x = new SubtitleCue("x"), y = new SubtitleCue("y");
    MultiCallbackAdapter a = new MultiCallbackAdapter(b, 6);
    a.accept(x);
    a.accept(y);
    assertEquals(List.of(x, y), b.build());
  }

  /**
   * Six bytes, which at three bytes per entry matches the cc_count of 2 in flags 0xC2.
   */
  static final int[] CC = {0xFC, 0x94, 0x2C, 0xFC, 0x41, 0x42};

  // "GA94", type 3, cc_data(flags, em_data, triplets, marker)
  static int[] ga94(int flags) {
    int[] h = {'G', 'A', '9', '4', 3, flags, 0xFF};
    int[] r = Arrays.copyOf(h, h.length + CC.length + 1);
    System.arraycopy(CC, 0, r, h.length, CC.length);
    r[r.length - 1] = 0xFF;
    return r;
  }

  // SEI: an unregistered payload (type 5), then T.35 (type 4: country 0xB5, provider 0x31) with GA94, rbsp trailing bits
  static int[] sei(int flags) {
    int[] g = ga94(flags);
    // The T.35 size 3 + g.length counts the country byte and the two provider bytes ahead of the
    // GA94 data.
    int[] h = {5, 2, 0xAA, 0xBB, 4, 3 + g.length, 0xB5, 0, 0x31};
    int[] r = Arrays.copyOf(h, h.length + g.length + 1);
    System.arraycopy(g, 0, r, h.length, g.length);
    r[r.length - 1] = 0x80;
    return r;
  }

  static byte[] bytes(int[] v) {
    byte[] b = new byte[v.length];
    for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
    return b;
  }

  @Test public void captionPayloadsWriteCcDataToEveryOutput() {
    int[] noId = ga94(0xC2);
    // Changing '4' to '3' makes the identifier no longer match, so nothing may be output.
    noId[3] = '3';
    // kind, payload, carries captions
    Object[][] rows = {{19, sei(0xC2), true}, {19, sei(0x82), false}, {0, ga94(0xC2), true}, {0, noId, false}, {0, ga94(0xC0), false}};
    for (Object[] r : rows) {
      List<String> got = new ArrayList<>();
      CaptionParser.Output o1 = (t, d) -> got.add("1@" + t + Arrays.toString(d)), o2 = (t, d) -> got.add("2@" + t + Arrays.toString(d));
      int kind = (Integer) r[0];
      // Kind 19 gets the SEI-framed bytes; kind 0 gets the bare GA94 user data.
      Object target = kind == 19 ? new SeiPayloadReader(o1, o2) : new UserDataPayloadReader(o1, o2);
      new MultiCallbackAdapter(target, kind).dispatchEvent(77L, new ParsableBytes(bytes((int[]) r[1])));
      String cc = Arrays.toString(bytes(CC));
      // Each output receives the cc bytes with timestamp 77, in output order.
      assertEquals(Arrays.toString(r), (Boolean) r[2] ? List.of("1@77" + cc, "2@77" + cc) : List.of(), got);
    }
  }
}
