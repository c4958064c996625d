package se.zalrodex.helper.eterminal.card;

/**
 * <h1>CardInterface<br>
 * CARD LIBRARY LIBRARY</h1>
 *
 * This is the interface that all cards modules needs to have. getCardModuleInfo
 * shall return all information about the card module. getFormatedCardNumber is
 * the high level method that will return a formated card number
 *
 */
public interface CardInterface {

    String getCardModuleInfo();

    String getFormatedCardNumber(String rawCardNumber);

    String getFormatedCardNumberInverted(String rawCardNumber);

    void setDebug(boolean debug);

    boolean isDebug();

    /**
     * Modules that do not use even sizing or inversion throw UnsupportedOperationException.
     * CardConverter calls these only for keys that need them.
     */
    void setEvenSize(boolean evenSize);

}
