package net.norvito.waifoai;

/**
 * One row of the country list: the text shown and the name sent back to the server.
 */
class CountryItem {
    final String text;
    final String countryName;

    CountryItem(String text, String countryName) {
        this.text = text;
        this.countryName = countryName;
    }
}
