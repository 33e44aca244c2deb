// Stand-in host: prints what a novice librarian's trade screen draws.
package host;

public final class Example {
    public static void main(String[] args) throws Exception {
        Host host = Host.start(java.nio.file.Files.createTempDirectory("tradeview"));
        host.open(host.librarian());
        host.tick(5);
        System.out.println(host.client.render(0, 0));
    }
}
