package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import collect.FixedList;

import handlers.MessageHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Received RTSP messages, as DispatchRunnable's selector 0 handles them for the client. */
@RunWith(RobolectricTestRunner.class)
public class RtspMessageTest {
  private final List<List<?>> sent = new ArrayList<>();
  private final List<String> failures = new ArrayList<>();
  private final long[] started = {-1};
  private final RtspClient client = new RtspClient(Uri.parse("rtsp://user:secret@cam.test/live"), "conecta",
      (message, cause) -> failures.add(message),
      new RtspClient.PlaybackListener() {
        @Override
        public void onPlaybackStarted(long startPositionUs, List<?> trackTimings) {
          started[0] = startPositionUs;
        }

        @Override
        public void onPlaybackError(Throwable error) {
          failures.add(error.getMessage());
        }
      },
      sent::add);
  private final MessageHandler listener = new MessageHandler(0, client, null);

  private void receive(String... lines) {
    new DispatchRunnable(0, listener, FixedList.of(lines)).run();
  }

  private void request(int method) {
    client.messageSender.send(client.messageSender.buildRequest(method, client.sessionId, java.util.Collections.emptyMap(), client.uri));
  }

  private List<?> lastSent() {
    return sent.get(sent.size() - 1);
  }

  @Test
  public void optionsThenDescribeParsesTheSessionDescription() {
    request(4);
    receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "");
    assertEquals("DESCRIBE rtsp://cam.test/live RTSP/1.0", lastSent().get(0));
    assertTrue(lastSent().contains("Accept: application/sdp"));

    receive("RTSP/1.0 200 OK", "cseq: 1", "Content-Type: application/sdp", "",
        "v=0", "s=Camera", "m=video 0 RTP/AVP 96", "a=rtpmap:96 H264/90000");
    SdpParser.SessionDescription description = (SdpParser.SessionDescription) listener.describeResponse.second;
    assertEquals("Camera", description.sessionName);
    assertEquals("96 H264/90000", description.media.get(0).attributes.get("rtpmap"));
    // A second answer to the same CSeq is dropped.
    receive("RTSP/1.0 500 Internal Server Error", "CSeq: 1", "");
    assertTrue(failures.isEmpty());
  }

  @Test
  public void errorStatusesAndMissingDescribeFailTheSession() {
    request(4);
    receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, SETUP", "");
    request(2);
    receive("RTSP/1.0 404 Not Found", "CSeq: 1", "");
    assertEquals(Arrays.asList("DESCRIBE not supported.", "DESCRIBE 404"), failures);
  }

  @Test
  public void unauthorizedRetriesOnceWithDigestCredentials() {
    request(2);
    receive("RTSP/1.0 401 Unauthorized", "CSeq: 0",
        "WWW-Authenticate: Basic realm=\"cam\"",
        "WWW-Authenticate: Digest realm=\"cam\", nonce=\"abc\"", "");
    assertTrue(client.hasRetriedAuthentication);
    assertEquals(2, client.authenticationInfo.scheme);
    String authorization = (String) lastSent().stream()
        .filter(line -> ((String) line).startsWith("Authorization: ")).findFirst().get();
    assertTrue(authorization.startsWith(
        "Authorization: Digest username=\"user\", realm=\"cam\", nonce=\"abc\", uri=\"rtsp://cam.test/live\""));

    receive("RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Basic realm=\"cam\"", "");
    assertEquals(Arrays.asList("DESCRIBE 401"), failures);
  }

  @Test
  public void setupThenPlayStartsPlaybackAtTheRange() {
    // Each track's SETUP asks for its own interleaved channel pair.
    client.pendingSetups.add(Uri.parse("rtsp://user:secret@cam.test/live/track1"));
    client.pendingSetups.add(Uri.parse("rtsp://user:secret@cam.test/live/track2"));
    client.continueSetup();
    assertTrue(lastSent().contains("Transport: RTP/AVP/TCP;unicast;interleaved=0-1"));
    receive("RTSP/1.0 200 OK", "CSeq: 0", "Session: 12345678;timeout=30", "Transport: RTP/AVP/TCP;interleaved=0-1", "");
    assertEquals(1, client.state);
    assertEquals("12345678", client.sessionId);
    assertEquals(30000L, client.sessionTimeoutMs);
    assertEquals("SETUP rtsp://cam.test/live/track2 RTSP/1.0", lastSent().get(0));
    assertTrue(lastSent().contains("Transport: RTP/AVP/TCP;unicast;interleaved=2-3"));
    receive("RTSP/1.0 200 OK", "CSeq: 1", "Session: 12345678;timeout=30", "Transport: RTP/AVP/TCP;interleaved=2-3", "");
    assertEquals("PLAY rtsp://cam.test/live RTSP/1.0", lastSent().get(0));

    receive("RTSP/1.0 200 OK", "CSeq: 2", "Range: npt=5.000-", "RTP-Info: url=track1;seq=bad", "");
    assertEquals(2, client.state);
    assertEquals(5000000L, started[0]);
    assertEquals(15000L, client.keepAliveMonitor.delayMs);
  }

  @Test
  public void serverRequestIsAnsweredWithMethodNotAllowed() {
    client.sessionId = "s1";
    receive("GET_PARAMETER rtsp://cam.test/live RTSP/1.0", "CSeq: 7", "");
    assertEquals(Arrays.asList("RTSP/1.0 405 Method Not Allowed", "User-Agent: conecta", "CSeq: 7", "Session: s1", "", ""),
        lastSent());
    assertEquals(8, client.messageSender.cseq);
    assertNull(client.pendingRequests.get(7));
  }
}
