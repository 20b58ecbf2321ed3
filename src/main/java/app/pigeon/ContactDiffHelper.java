/*
 * Compares old and new versions of contacts field by field and maps each changed entry's key to
 * the name of its field. collectDifferingFields handles one field list for one contact pair.
 * findChangedContactIds runs it for nine fields per pair and merges the results. It then passes
 * the changed keys to an IdChunkQuery in chunks and keeps the field names whose keys appear in the
 * collected set.
 */
package app.pigeon;

import android.content.ContentResolver;

import contacts.Contact;
import lookup.IdChunkQuery;
import selectors.KeySelector;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public abstract class ContactDiffHelper {
    /**
     * Records fieldName under the key of every old item whose key is also present
     * in the new list but with an unequal item.
     */
    public static final void collectDifferingFields(
            Set<String> wantedFields,
            kotlin.collections.builders.MapBuilder differences,
            String fieldName,
            List oldList,
            List newList,
            kotlin.jvm.functions.Function1 keyOf) {
        // A field that was not requested leaves differences untouched and skips building the map.
        if (!wantedFields.contains(fieldName)) return;

        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(newList, 10));
        // The computed capacity is raised to at least 16 before the map is created.
        LinkedHashMap newMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object item : newList) {
            // A later new item with the same key replaces an earlier one, so only the last item
            // for a key is compared.
            newMap.put(keyOf.invoke(item), item);
        }

        for (Object item : oldList) {
            // Each key must be a String or null, otherwise this cast throws ClassCastException;
            // null keys are skipped.
            String key = (String) keyOf.invoke(item);
            if (key == null) continue;
            Object newItem = newMap.get(key);
            // An old item records nothing if its key is missing from the new list or its new
            // counterpart is equal. For example, key p1 with old item X and a different new item Y
            // stores p1 → fieldName.
            if (newItem != null && !newItem.equals(item)) {
                differences.put(key, fieldName);
            }
        }
    }

    /**
     * Returns the names of the fields whose changed keys are still found
     * through the content resolver.
     */
    public static Set findChangedContactIds(
            ContentResolver contentResolver,
            List contactPairs,
            Set<String> fieldsToSync) {
        // A null fieldsToSync fails here with NullPointerException before any contact is read.
        Objects.requireNonNull(fieldsToSync);

        kotlin.collections.builders.MapBuilder fieldChanges = new kotlin.collections.builders.MapBuilder();

        // Each pair holds the old contact in a and the new one in b; non-null values that are not
        // Contact throw ClassCastException.
        for (kotlin.Pair pair : (List<kotlin.Pair>) contactPairs) {
            Contact oldContact = (Contact) pair.getFirst();
            Contact newContact = (Contact) pair.getSecond();
            kotlin.collections.builders.MapBuilder changedFields = new kotlin.collections.builders.MapBuilder();

            collectDifferingFields(
                    fieldsToSync,
                    changedFields,
                    "phone",
                    oldContact.phones,
                    newContact.phones,
                    new KeySelector(13));
            collectDifferingFields(
                    fieldsToSync,
                    changedFields,
                    "email",
                    oldContact.emails,
                    newContact.emails,
                    new KeySelector(15));
            collectDifferingFields(
                    fieldsToSync,
                    changedFields,
                    "address",
                    oldContact.addresses,
                    newContact.addresses,
                    new KeySelector(16));
            collectDifferingFields(
                    fieldsToSync,
                    changedFields,
                    "organization",
                    oldContact.organizations,
                    newContact.organizations,
                    new KeySelector(17));
            collectDifferingFields(
                    fieldsToSync,
                    changedFields,
                    "website",
                    oldContact.websites,
                    newContact.websites,
                    new KeySelector(18));
            collectDifferingFields(
                    fieldsToSync,
                    changedFields,
                    "socialMedia",
                    oldContact.socialMedias,
                    newContact.socialMedias,
                    new KeySelector(19));
            collectDifferingFields(
                    fieldsToSync,
                    changedFields,
                    "event",
                    oldContact.events,
                    newContact.events,
                    new KeySelector(20));
            collectDifferingFields(
                    fieldsToSync,
                    changedFields,
                    "relation",
                    oldContact.relations,
                    newContact.relations,
                    new KeySelector(21));
            collectDifferingFields(
                    fieldsToSync,
                    changedFields,
                    "note",
                    oldContact.notes,
                    newContact.notes,
                    new KeySelector(22));

            fieldChanges.putAll(changedFields.build());
        }

        Map changedFields = fieldChanges.build();

        // With no differences, the resolver is never queried and kd.u_2.a is returned.
        if (changedFields.isEmpty()) {
            return kotlin.collections.SetsKt.emptySet();
        }

        List changedContactIds = kotlin.collections.CollectionsKt.toList(changedFields.keySet());

        Set<String> rawIds =
                new LinkedHashSet<>();
        // The query gets rawIds and each chunk in turn. Because rawIds is a LinkedHashSet,
        // duplicate entries are dropped and first-seen order is kept.
        IdChunkQuery query = new IdChunkQuery(7, contentResolver, rawIds);
        if (!changedContactIds.isEmpty()) {
            // The keys are queried in chunks of 900.
            ArrayList chunks = (ArrayList) kotlin.collections.CollectionsKt.windowed(changedContactIds, 900, 900, true);
            int size = chunks.size();
            for (int i = 0; i < size; i++) {
                query.invoke(chunks.get(i));
            }
        }

        // Entries of rawIds with no key in changedFields give null from get and are filtered out.
        // For example, if p1 → phone was recorded and the query yields p1, phone is in the result.
        Set finalUuidList =
                kotlin.collections.CollectionsKt.toSet(
                        rawIds.stream()
                                .map(changedFields::get)
                                .filter(Objects::nonNull)
                                .collect(
                                        java.util.stream.Collectors.toList()));

        return finalUuidList;
    }
}
