/*
 * Enumerates podcast genres, each pairing a display title with an integer code.
 */
package co.garrebex.mlsearchkit.podcast.models

enum class Genres (val title: String, val code: Int) {
    Arts("Arts", 1301),
    Business("Business", 1321),
    Comedy("Comedy", 1303),
    Education("Education", 1304),
    Fiction("Fiction", 1483),
    Government("Government", 1511),
    HealthAndFitness("Health & Fitness", 1512),
    History("History", 1487),
    KidsAndFamily("Kids & Family", 1305),
    Leisure("Leisure", 1502),
    Music("Music", 1310),
    News("News", 1489),
    ReligionAndSpirituality("Religion & Spirituality", 1314),
    Science("Science", 1533),
    SocietyAndCulture("Society & Culture", 1324),
    Sports("Sports", 1545),
    TVAndFilm("TV & Film", 1309),
    Technology("Technology", 1318),
    TrueCrime("True Crime", 1488),
    /**
     * None has an empty title and the code -1, so it can never be mistaken for a real genre, since
     * every other entry has a positive code.
     */
    None("", -1)
}
