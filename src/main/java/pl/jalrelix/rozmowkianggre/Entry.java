package pl.jalrelix.rozmowkianggre;

/*
 * Obiekt trzymający dane do wiersza w liście
 * first -> jezyk ojczysty (polski, ...)
 * center -> rownowazne w innym jezyku
 * second -> trzecie haslo (np. japonskie)
 * startTime -> poczatek fragmentu audio
 * duration -> dlugosc fragmentu audio
 */
public class Entry
{
	/**
	 * All values are strings, including startTime and duration, which hold the text from
	 * Data.TIMES.
	 */
	public String first, center, second, startTime, duration;
}
