/*
 * Holders implement bind to render an item passed as a plain Object.
 */
package feed;

interface ItemBinder {
	void bind(Object item);
}
