/*
 * Declares an empty public class with no fields or methods.
 */
package edu.branovex.tec.revmodel;

public class Input {

}
