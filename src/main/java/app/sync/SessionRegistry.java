/*
 * Gives each distinct pair of source and target one session key. The first pair seen gets
 * "session-1", the next new pair "session-2", and an equal pair always gets its key back.
 */
package app.sync;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

import auth.AuthUserInfo;

import model.SourceInfo;

public final class SessionRegistry {
    private final Map<Map.Entry<SourceInfo, AuthUserInfo>, String> keys = new HashMap<>();

    public synchronized String sessionKey(SourceInfo source, AuthUserInfo target) {
        Map.Entry<SourceInfo, AuthUserInfo> pair = new AbstractMap.SimpleImmutableEntry<>(source, target);
        String key = keys.get(pair);
        if (key == null) {
            key = "session-" + (keys.size() + 1);
            keys.put(pair, key);
        }
        return key;
    }
}
