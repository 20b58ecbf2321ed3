/* An image resource that is one camera frame. */
package app.media

interface ImageProxy : ImageResource
