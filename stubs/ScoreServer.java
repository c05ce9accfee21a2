import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's score server, which can't be had: it keeps the scores it is sent in
 * memory, starting empty. Start it with the port as its argument; the JAD's Score-Server points
 * the MIDlet at it.
 * - /wapsite/SubmitScore.asp?name=N&score=S records N with S and answers 200.
 * - /wapsite/ShowScore.asp?top=T answers the best T scores, highest first, as
 *   name~~score~~name~~score.
 */
public class ScoreServer
{
    private final List<String> names = new ArrayList<String>();
    private final List<Integer> scores = new ArrayList<Integer>();

    public static void main(String[] args) throws IOException
    {
        start(Integer.parseInt(args[0]));
        System.out.println("Score server on port " + args[0]);
    }

    public static HttpServer start(int port) throws IOException
    {
        final ScoreServer board = new ScoreServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wapsite/SubmitScore.asp", new HttpHandler()
        {
            public void handle(HttpExchange ex) throws IOException
            {
                Map<String, String> q = query(ex);
                board.submit(q.get("name"), Integer.parseInt(q.get("score")));
                answer(ex, "");
            }
        });
        server.createContext("/wapsite/ShowScore.asp", new HttpHandler()
        {
            public void handle(HttpExchange ex) throws IOException
            {
                answer(ex, board.best(Integer.parseInt(query(ex).get("top"))));
            }
        });
        server.start();
        return server;
    }

    /** Keeps the list sorted by score, highest first; an equal score goes after the earlier one. */
    synchronized void submit(String name, int score)
    {
        int i = 0;
        while(i < scores.size() && scores.get(i) >= score)
            i++;
        names.add(i, name);
        scores.add(i, score);
    }

    synchronized String best(int top)
    {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < Math.min(top, scores.size()); i++)
        {
            if(i > 0)
                sb.append("~~");
            sb.append(names.get(i)).append("~~").append(scores.get(i));
        }
        return sb.toString();
    }

    static Map<String, String> query(HttpExchange ex)
    {
        Map<String, String> q = new HashMap<String, String>();
        String raw = ex.getRequestURI().getQuery();
        if(raw != null)
        {
            for(String pair : raw.split("&"))
            {
                int eq = pair.indexOf('=');
                if(eq > 0)
                    q.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return q;
    }

    static void answer(HttpExchange ex, String body) throws IOException
    {
        byte[] b = body.getBytes("UTF-8");
        ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }
}
