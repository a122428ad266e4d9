/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.fenvinix.base.entity.store;

public class JewelryHead
{
}
