/* A message of TypedCodec's variant 0 (tag 148): the widest record, fourteen fields. */
package codec;

import java.util.List;

public final class SurfaceListener {
    public final String tag;
    public final String id;
    /**
     * createdAt and updatedAt are boxed Long, so either may hold null; unboxing a null one to long
     * throws NullPointerException.
     */
    public final Long createdAt;
    public final String name;
    public final String title;
    /**
     * groups is a raw List, so the element type is unchecked and readers must cast each element.
     */
    public final List groups;
    /**
     * active and visible are boxed Boolean, so besides true and false they can be null, and
     * unboxing a null one throws NullPointerException.
     */
    public final Boolean active;
    public final String source;
    public final String target;
    public final Boolean visible;
    public final Long updatedAt;
    public final TypeKind typeKind;
    public final RtspHeaders headers;
    public final PlaybackItem playbackItem;

    /**
     * The constructor checks nothing and stores each argument as given, so groups keeps the
     * caller's own list, and later changes to it show through.
     */
    public SurfaceListener(String tag, String id, Long createdAt, String name, String title, List groups, Boolean active, String source, String target, Boolean visible, Long updatedAt, TypeKind typeKind, RtspHeaders headers, PlaybackItem playbackItem) {
        this.tag = tag;
        this.id = id;
        this.createdAt = createdAt;
        this.name = name;
        this.title = title;
        this.groups = groups;
        this.active = active;
        this.source = source;
        this.target = target;
        this.visible = visible;
        this.updatedAt = updatedAt;
        this.typeKind = typeKind;
        this.headers = headers;
        this.playbackItem = playbackItem;
    }
}
