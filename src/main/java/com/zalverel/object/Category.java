/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.zalverel.object;

public class Category {
}
