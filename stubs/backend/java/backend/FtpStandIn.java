// Stand-in for the app's FTP upload server: Apache FtpServer on 127.0.0.1, one user with write access whose home is a local folder.
// Like a server that requires explicit TLS (FTPS), it refuses a login before AUTH TLS and a transfer before PROT P.
package backend;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.util.Collections;
import java.util.Set;

public class FtpStandIn {
    /** Self-signed RSA key and certificate for 127.0.0.1, valid 2000 to 2099. */
    private static final String KEYSTORE = "ftp-standin.p12";
    private static final String KEYSTORE_PASSWORD = "standin123";
    private static final Set<String> TRANSFERS = Set.of("STOR", "STOU", "APPE", "RETR", "LIST", "NLST", "MLSD");

    private final FtpServer server;

    private FtpStandIn(FtpServer server) {
        this.server = server;
    }

    public static FtpStandIn start(String host, int port, File root, String user, String password) throws FtpException {
        root.mkdirs();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(host);
        listener.setPort(port);
        // Explicit TLS: AUTH TLS secures the control connection; PROT P makes passive data connections TLS too.
        SslConfigurationFactory ssl = new SslConfigurationFactory();
        ssl.setKeystoreFile(new File(System.getProperty("backend.data", "stubs/backend/data"), KEYSTORE));
        ssl.setKeystoreType("PKCS12");
        ssl.setKeystorePassword(KEYSTORE_PASSWORD);
        listener.setSslConfiguration(ssl.createSslConfiguration());
        factory.addListener("default", listener.createListener());
        factory.setFtplets(Collections.singletonMap("tlsOnly", new DefaultFtplet() {
            @Override
            public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws FtpException {
                String command = request.getCommand().toUpperCase();
                if ((command.equals("USER") || command.equals("PASS")) && !session.isSecure()) {
                    session.write(new DefaultFtpReply(530, "Login only after AUTH TLS."));
                    return FtpletResult.SKIP;
                }
                if (TRANSFERS.contains(command) && !session.getDataConnection().isSecure()) {
                    session.write(new DefaultFtpReply(521, "Transfers only after PROT P."));
                    return FtpletResult.SKIP;
                }
                return FtpletResult.DEFAULT;
            }
        }));
        BaseUser account = new BaseUser();
        account.setName(user);
        account.setPassword(password);
        account.setHomeDirectory(root.getAbsolutePath());
        account.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.getUserManager().save(account);
        FtpServer server = factory.createServer();
        server.start();
        return new FtpStandIn(server);
    }

    public void stop() {
        server.stop();
    }
}
