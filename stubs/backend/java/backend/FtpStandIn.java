// Stand-in for the app's FTP upload server: Apache FtpServer on 127.0.0.1, one user with write access whose home is a local folder.
package backend;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.util.Collections;

public class FtpStandIn {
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
        factory.addListener("default", listener.createListener());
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
