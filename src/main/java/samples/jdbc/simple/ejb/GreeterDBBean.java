package samples.jdbc.simple.ejb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.ejb.CreateException;
import javax.ejb.EJBException;

/**
 * The GreeterDB session bean: each session reads its greeting from the database that the JDBC
 * setting names, over a connection it holds from ejbCreate to ejbRemove.
 */
public class GreeterDBBean {

    /**
     * The system property that holds the JDBC URL. By default an embedded H2 database in
     * target/greeterdb, whose greeting table greeterdb.sql makes on first use.
     */
    public static final String JDBC_URL_PROPERTY = "greeterdb.jdbc.url";

    /**
     * H2 runs INIT on every connection it opens, so greeterdb.sql must tolerate running again. The
     * path is relative to the working directory.
     */
    static final String DEFAULT_JDBC_URL =
            "jdbc:h2:./target/greeterdb;INIT=RUNSCRIPT FROM 'classpath:greeterdb.sql'";

    private Connection connection;

    public void ejbCreate() throws CreateException {
        // Read at each create, so a session made after the property changes uses the new URL.
        String url = System.getProperty(JDBC_URL_PROPERTY, DEFAULT_JDBC_URL);
        try {
            connection = DriverManager.getConnection(url);
        }
        catch (SQLException exc) {
            // Only the SQLException's message is kept, not the exception itself.
            throw new CreateException("Cannot reach the greeting database " + url + ": " + exc.getMessage());
        }
    }

    /**
     * Returns the greeting in the greeting table, or null when the table holds none.
     */
    public String getGreeting() {
        try (Statement statement = connection.createStatement();
             ResultSet rows = statement.executeQuery("SELECT message FROM greeting")) {
            // Only the first row counts; an empty table gives null.
            return rows.next() ? rows.getString(1) : null;
        }
        catch (SQLException exc) {
            throw new EJBException(exc);
        }
    }

    public void ejbRemove() {
        try {
            connection.close();
        }
        catch (SQLException exc) {
            throw new EJBException(exc);
        }
    }
}
