/*
 * Plain holder for one news post's image url, title, description, author name and date text; the
 * constructor takes url first.
 */
package app.quiz;

public class NewsItem {
    public String description,title,url,autor_name,date_time;

    public NewsItem(String url, String title, String description, String autor_name, String date_time) {
        this.description = description;
        this.title = title;
        this.url = url;
        this.autor_name = autor_name;
        this.date_time = date_time;
    }
}
