/*
 * Stand-in for the phone's M3G (JSR-184) IndexBuffer: the vertex indices of a mesh's triangles.
 */
package javax.microedition.m3g;

public abstract class IndexBuffer {
}
