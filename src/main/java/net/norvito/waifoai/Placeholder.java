/*
 * Declares an empty package-private class with no fields or methods.
 */
package net.norvito.waifoai;

class Placeholder
{

}
