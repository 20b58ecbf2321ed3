/*
 * Stand-in for the Flutter engine's spell check plugin: checks the text with the platform's text
 * services spell checker and answers the pending call with the misspelled spans, each as its start
 * and end index and its suggestions. One request at a time.
 */
package io.flutter.plugin.editing;

import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import io.flutter.plugin.common.MethodChannel;

public final class SpellCheckPlugin implements SpellCheckerSession.SpellCheckerSessionListener {
  private static final int MAX_SPELL_CHECK_SUGGESTIONS = 5;
  private final TextServicesManager textServicesManager;
  private SpellCheckerSession session;
  private MethodChannel.Result pendingResult;

  public SpellCheckPlugin(TextServicesManager textServicesManager) {
    this.textServicesManager = textServicesManager;
  }

  public void initiateSpellCheck(String locale, String text, MethodChannel.Result result) {
    if (pendingResult != null) {
      result.error("error", "Previous spell check request still pending.", null);
      return;
    }
    pendingResult = result;
    if (session == null) {
      session = textServicesManager.newSpellCheckerSession(null, Locale.forLanguageTag(locale), this, true);
    }
    session.getSentenceSuggestions(new TextInfo[] {new TextInfo(text)}, MAX_SPELL_CHECK_SUGGESTIONS);
  }

  @Override
  public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
    ArrayList<HashMap<String, Object>> spans = new ArrayList<>();
    SentenceSuggestionsInfo sentence = results.length == 0 ? null : results[0];
    for (int i = 0; sentence != null && i < sentence.getSuggestionsCount(); i++) {
      SuggestionsInfo info = sentence.getSuggestionsInfoAt(i);
      ArrayList<String> suggestions = new ArrayList<>();
      for (int j = 0; j < info.getSuggestionsCount(); j++) {
        String suggestion = info.getSuggestionAt(j);
        if (!suggestion.isEmpty()) suggestions.add(suggestion);
      }
      if (suggestions.isEmpty()) continue;
      HashMap<String, Object> span = new HashMap<>();
      int start = sentence.getOffsetAt(i);
      span.put("startIndex", start);
      span.put("endIndex", start + sentence.getLengthAt(i) - 1);
      span.put("suggestions", suggestions);
      spans.add(span);
    }
    MethodChannel.Result result = pendingResult;
    pendingResult = null;
    result.success(spans);
  }

  @Override
  public void onGetSuggestions(SuggestionsInfo[] results) {}
}
