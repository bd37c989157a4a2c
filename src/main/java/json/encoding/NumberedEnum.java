/*
 * Makes JsonValueWriter write an enum as getNumber() instead of its name.
 */
package json.encoding;

public interface NumberedEnum {
    public int getNumber();
}
