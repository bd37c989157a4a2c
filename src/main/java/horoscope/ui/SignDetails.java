/*
 * Pairs a sign, which must be an enum implementing SignResources, with the first three numbers of
 * an array.
 */
package horoscope.ui;

public final class SignDetails {
    public final Enum sign;
    public final int first;
    public final int second;
    public final int third;

    public SignDetails(SignResources signResources, int[] values) {
        this.sign = (Enum) signResources;
        this.first = values[0];
        this.second = values[1];
        this.third = values[2];
    }
}
