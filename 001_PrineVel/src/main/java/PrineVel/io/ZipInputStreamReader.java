package PrineVel.io;

/** SHELL */
public class ZipInputStreamReader
{
}
