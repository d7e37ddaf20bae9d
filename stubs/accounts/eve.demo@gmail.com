demo
Alice	alice@example.com
Bob	bob@example.com
